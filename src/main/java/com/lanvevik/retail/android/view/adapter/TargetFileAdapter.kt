/*
 * Lists TargetFile items in a RecyclerView, one FileView per row. Each row shows the file name and
 * the name of its enclosing folder. A tap hands the row position and its TargetFile to
 * ListBtnClickListener, which must be non-null because the call uses !!.
 */
package com.lanvevik.retail.android.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.TargetFile
import com.lanvevik.retail.android.ui.FileView

class TargetFileAdapter(_context: Context,
                        _targetFiles: ArrayList<TargetFile>,
                        private val listClickListener: TargetFileAdapter.ListBtnClickListener?)
    : RecyclerView.Adapter<TargetFileAdapter.ViewHolder>()
{
    interface ListBtnClickListener {
        fun onListFileClick(id: Int, file: TargetFile)
    }

    private val context = _context
    /**
     * The given ArrayList is kept without copying, so later changes by the caller show at the next
     * bind.
     */
    private var targetFiles: List<TargetFile> = _targetFiles

    //뷰의 총 개수를 반환할 수 있도록 리스트 사이즈를 반환
    override fun getItemCount(): Int {
        return targetFiles.size
    }

    //이 메소드는 생성된 뷰 홀더에 데이터를 바인딩해주는 역할을 한다.
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.rippleView.set_name(targetFiles[position].name)
        // Only the last path segment of the parent directory is shown. A file in
        // "/storage/emulated/0/Download" shows "Download", and a file directly under "/" shows an
        // empty path.
        holder.rippleView.set_path(targetFiles[position].file.parent.split("/").last())

        // The position captured here is the one from this bind. The file is looked up when the tap
        // happens.
        holder.itemView.setOnClickListener { listClickListener!!.onListFileClick(position, targetFiles[position]) }
    }

    //뷰홀더가 만들어지면 호출
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_target_file, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * The cast fails when the holder is built if cell_target_file has no FileView with this
         * id.
         */
        val rippleView = itemView.findViewById(R.id.cell_target_file_ripple_view) as FileView
    }
}

/*
 * Parses an XML response for the text of a CorpCode element and, if any is found, requests the
 * company code for that text, sending the reply to CorpCodeFieldUpdater and failures to
 * XmlErrorHandler. The two ObjectRef holders come from the caller and are written during parsing,
 * so their values outlive invoke. Parse errors are only printed, and the lookup then depends on
 * whatever value xmlEncrypted2 already held.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.ResultEntity
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.StringReader
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

internal class CorpCodeXmlParser(
    private val activity: SignInActivity,
    private val xmlStartTag: Ref.ObjectRef<String>,
    private val xmlEncrypted2: Ref.ObjectRef<String>
) : (ResultEntity) -> Unit {
    override fun invoke(entity: ResultEntity) {
        Log.e(activity.TAG, "파이널 XML 코드 수신 ${entity.result}")

        var parserCreator: XmlPullParserFactory
        try {
            parserCreator = XmlPullParserFactory.newInstance()
            val parser: XmlPullParser
            parserCreator.isNamespaceAware = true
            parser = parserCreator.newPullParser()
            parser.setInput(StringReader(entity.result))
            var parserEvent = XmlPullParser.START_DOCUMENT
            // Each pass reads the current event before advancing, so END_DOCUMENT is itself
            // visited once before the loop stops.
            while (parserEvent != XmlPullParser.END_DOCUMENT) {
                parserEvent = parser.eventType
                when (parserEvent) {
                    XmlPullParser.START_DOCUMENT -> {
                    }
                    // Holds the name of the latest start tag; END_TAG does not reset it.
                    XmlPullParser.START_TAG -> xmlStartTag.element = parser.name
                    // Only text read while the last start tag was CorpCode is kept, and a later
                    // match overwrites an earlier one; for example,
                    // <Root><CorpCode>X</CorpCode></Root> leaves xmlEncrypted2 as X.
                    XmlPullParser.TEXT -> if (xmlStartTag.element == "CorpCode") {
                        xmlEncrypted2.element = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                    }
                }
                parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Proceeds only when the holder is non-empty; otherwise the user gets an error toast.
        if (xmlEncrypted2.element != "") {
            // The request runs on the IO scheduler and the result comes back on the main thread,
            // where the text field can be updated; the subscription is kept in rxDisposable with
            // the activity's others.
            activity.rxDisposable.add(
                RxkotlinRetrofitOkHttp3.createRESTService(
                    RESTInterface::class.java)
                    .getCompanyCode(xmlEncrypted2.element)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CorpCodeFieldUpdater(activity),
                        XmlErrorHandler(activity))
            )
        } else {
            activity.showToast("Incorrect XML file!")
        }
    }
}

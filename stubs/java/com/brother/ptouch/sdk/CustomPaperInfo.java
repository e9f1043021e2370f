// Stand-in for the Brother Print SDK (not served by any registry): a custom paper in millimetres, a roll, a roll with
// black marks or die-cut labels. The printer is told its media type, width and length (see Printer's ESC i z).
package com.brother.ptouch.sdk;

public class CustomPaperInfo {
    public enum PaperKind { ROLL, MARKROLL, DIECUT }

    public final PaperKind paperKind;
    public final float tapeWidth;
    /** 0 for a plain roll. */
    public final float tapeLength;
    public final float rightMargin;
    public final float leftMargin;
    public final float topMargin;
    public final float bottomMargin;
    public final float labelPitch;
    public final float markPosition;
    public final float markHeight;

    private CustomPaperInfo(PaperKind paperKind, float tapeWidth, float tapeLength, float rightMargin, float leftMargin,
                            float topMargin, float bottomMargin, float labelPitch, float markPosition, float markHeight) {
        this.paperKind = paperKind;
        this.tapeWidth = tapeWidth;
        this.tapeLength = tapeLength;
        this.rightMargin = rightMargin;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.labelPitch = labelPitch;
        this.markPosition = markPosition;
        this.markHeight = markHeight;
    }

    public static CustomPaperInfo newCustomRollPaper(float tapeWidth, float rightMargin, float leftMargin, float topMargin) {
        return new CustomPaperInfo(PaperKind.ROLL, tapeWidth, 0, rightMargin, leftMargin, topMargin, 0, 0, 0, 0);
    }

    public static CustomPaperInfo newCustomMarkRollPaper(float tapeWidth, float tapeLength, float rightMargin,
            float leftMargin, float topMargin, float bottomMargin, float markPosition, float markHeight) {
        return new CustomPaperInfo(PaperKind.MARKROLL, tapeWidth, tapeLength, rightMargin, leftMargin, topMargin,
                bottomMargin, 0, markPosition, markHeight);
    }

    public static CustomPaperInfo newCustomDiaCutPaper(float tapeWidth, float tapeLength, float rightMargin,
            float leftMargin, float topMargin, float bottomMargin, float labelPitch) {
        return new CustomPaperInfo(PaperKind.DIECUT, tapeWidth, tapeLength, rightMargin, leftMargin, topMargin,
                bottomMargin, labelPitch, 0, 0);
    }
}

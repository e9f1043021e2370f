/*
 * Printer code pages, each giving a numeric selector through getIntValue and a Java charset name
 * through getCodePage. The static notsupported set, filled once all 18 constants exist, holds 11
 * of them; KATAKANA, 1252, 864, 1250, 1251, 1253 and 1254 are the ones left out.
 */
package com.brilavik.sdk.mobileprinter;

import java.util.HashSet;
import java.util.Set;

public enum CharacterSet {

    /**
     * Selector values are neither contiguous nor in declaration order: they jump from 0x05 to
     * 0x0D, and CODEPAGE_864 (0x25) is declared before CODEPAGE_855 (0x22), so ordinal() cannot
     * stand in for getIntValue.
     */
    CODEPAGE_437 { public int getIntValue() { return 0x00; } public String getCodePage() {return "Cp437";}},
    /**
     * The only constant whose charset name is not of the Cp form.
     */
    CODEPAGE_KATAKANA { public int getIntValue() { return 0x01; } public String getCodePage() {return "SJIS";}},
    CODEPAGE_850 { public int getIntValue() { return 0x02; } public String getCodePage() {return "Cp850";}},
    CODEPAGE_860 { public int getIntValue() { return 0x03; } public String getCodePage() {return "Cp860";}},
    CODEPAGE_863 { public int getIntValue() { return 0x04; } public String getCodePage() {return "Cp863";}},
    CODEPAGE_865 { public int getIntValue() { return 0x05; } public String getCodePage() {return "Cp865";}},

    CODEPAGE_857 { public int getIntValue() { return 0x0D; } public String getCodePage() {return "Cp857";}},
    CODEPAGE_737 { public int getIntValue() { return 0x0E; } public String getCodePage() {return "Cp737";}},
    CODEPAGE_1252 { public int getIntValue() { return 0x10; } public String getCodePage() {return "Cp1252";}},
    CODEPAGE_866 { public int getIntValue() { return 0x11; } public String getCodePage() {return "Cp866";}},
    CODEPAGE_852 { public int getIntValue() { return 0x12; } public String getCodePage() {return "Cp852";}},
    CODEPAGE_858 { public int getIntValue() { return 0x13; } public String getCodePage() {return "Cp858";}},
    CODEPAGE_864 { public int getIntValue() { return 0x25; } public String getCodePage() {return "Cp864";}},
    CODEPAGE_855 { public int getIntValue() { return 0x22; } public String getCodePage() {return "Cp855";}},

    CODEPAGE_1250 { public int getIntValue() { return 0x2D; } public String getCodePage() {return "Cp1250";}},
    CODEPAGE_1251 { public int getIntValue() { return 0x2E; } public String getCodePage() {return "Cp1251";}},
    CODEPAGE_1253 { public int getIntValue() { return 0x2F; } public String getCodePage() {return "Cp1253";}},
    CODEPAGE_1254 { public int getIntValue() { return 0x30; } public String getCodePage() {return "Cp1254";}};

    public abstract int getIntValue();

    public abstract String getCodePage();

    /**
     * Membership is tested per constant, e.g. notsupported.contains(CODEPAGE_850) is true and
     * notsupported.contains(CODEPAGE_1252) is false.
     */
    public static final Set<CharacterSet> notsupported;
    static
    {
        notsupported = new HashSet<>();
        notsupported.add(CODEPAGE_437);
        notsupported.add(CODEPAGE_850);
        notsupported.add(CODEPAGE_860);
        notsupported.add(CODEPAGE_863);
        notsupported.add(CODEPAGE_865);
        notsupported.add(CODEPAGE_857);
        notsupported.add(CODEPAGE_737);
        notsupported.add(CODEPAGE_866);
        notsupported.add(CODEPAGE_852);
        notsupported.add(CODEPAGE_858);
        notsupported.add(CODEPAGE_855);
    }
}

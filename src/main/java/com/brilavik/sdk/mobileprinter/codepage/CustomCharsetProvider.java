package com.brilavik.sdk.mobileprinter.codepage;

import java.nio.charset.Charset;
import java.nio.charset.spi.CharsetProvider;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * <p>This class defines the logic to find or search code page related
 * {@link java.nio.charset.Charset} classes is available and return
 * the {@link java.nio.charset.Charset} instances to the caller.</p>
 * <p>This class can be treated as an index, the caller can look up
 * the corresponding {@link java.nio.charset.Charset} by its name.</p>
 * @see CustomCharset
 */
public class CustomCharsetProvider extends CharsetProvider {
    /**
     * One shared instance per code page, so every lookup of a name returns the same object.
     */
    private Charset cp437 = new CustomCp437Charset();
    private Charset cp850 = new CustomCp850Charset();
    private Charset cp860 = new CustomCp860Charset();
    private Charset cp863 = new CustomCp863Charset();
    private Charset cp865 = new CustomCp865Charset();
    private Charset cp857 = new CustomCp857Charset();
    private Charset cp737 = new CustomCp737Charset();
    private Charset cp866 = new CustomCp866Charset();
    private Charset cp852 = new CustomCp852Charset();
    private Charset cp858 = new CustomCp858Charset();
    private Charset cp855 = new CustomCp855Charset();

    /**
     * This order is the iteration order of charsets() and the search order of charsetForName.
     */
    private List<Charset> charsets = Arrays.asList(
            cp437,
            cp850,
            cp860,
            cp863,
            cp865,
            cp857,
            cp737,
            cp866,
            cp852,
            cp858,
            cp855
    );

    @Override
    public Iterator<Charset> charsets() {
        return charsets.iterator();
    }

    @Override
    public Charset charsetForName(String charsetName) {
        // Upper-casing with Locale.US keeps the match independent of the device locale. Only
        // canonical names are compared, not aliases. If nothing matches, the result is null.
        charsetName = charsetName.toUpperCase(Locale.US);
        for (Charset cs : charsets) {
            if (cs.name().equals(charsetName)) {
                return cs;
            }
        }
        return null;
    }
};

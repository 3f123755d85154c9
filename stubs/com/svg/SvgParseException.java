// Stand-in for the SVG library the app shipped obfuscated (com.d) and by name (com.svg); no registry serves it. See SvgAssetParser.
package com.svg;

import java.io.IOException;

public class SvgParseException extends IOException {
    public SvgParseException(String message) {
        super(message);
    }
}

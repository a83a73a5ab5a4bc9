// Stand-in for the repackaged sun.misc BASE64Encoder (package "Decoder"): MIME-style Base64, 76-char lines.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(data);
    }
}

/*
 * Provides WebVTT parsing helpers: two regex constants, a per-instance scratch buffer and builder,
 * and static readers that move a ParsableByteArray past whitespace, block comments and tokens.
 * readNextToken combines these readers, skipping whitespace first and then reading either a token
 * run or a single other byte.
 */
package text.webvtt;

import androidx.media3.common.util.ParsableByteArray;

import java.util.regex.Pattern;

public final class WebvttParserUtil {

    public static final Pattern VOICE_PATTERN;
    public static final Pattern SIZE_PATTERN;

    public final ParsableByteArray scratch;
    public final StringBuilder builder;

    static {
        // Group 1 captures the text between the quotes of a [voice="..."] tag, and an empty name
        // also matches.
        VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
        // Matches a whole length such as 12.5em, giving the groups 12.5 and em; .5% also matches,
        // but 5. and a value with no unit do not.
        SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    }

    public WebvttParserUtil() {
      scratch = new ParsableByteArray();
      builder = new StringBuilder();
    }

  /** Reads a run of letters, digits, '#', '-', '.' and '_' from the input. */
  public static String readToken(ParsableByteArray input, StringBuilder builder) {
    builder.setLength(0);
    int startPosition = input.getPosition();
    int limit = input.limit();
    boolean pastEscapeSequence = false;
    while (startPosition < limit && !pastEscapeSequence) {
      // A byte above 0x7F casts to a char outside every accepted range, so it ends the token.
      char charAtPosition = (char) input.getData()[startPosition];
      if ((charAtPosition >= 'A' && charAtPosition <= 'Z')
          || (charAtPosition >= 'a' && charAtPosition <= 'z')
          || (charAtPosition >= '0' && charAtPosition <= '9')
          || charAtPosition == '#'
          || charAtPosition == '-'
          || charAtPosition == '.'
          || charAtPosition == '_') {
        startPosition++;
        builder.append(charAtPosition);
      } else {
        pastEscapeSequence = true;
      }
    }
    // Consumes exactly the bytes that were appended; if the first byte is not a token character,
    // the position stays the same and the result is empty.
    input.skipBytes(startPosition - input.getPosition());
    return builder.toString();
  }

    public static String readNextToken(ParsableByteArray input, StringBuilder stringBuilder) {
        skipWhitespace(input);
        if (input.bytesLeft() == 0) {
            return null;
        } else {
            String token = readToken(input, stringBuilder);
            // When no token character is present, one byte is consumed and returned on its own, so
            // "{a" gives "{" first.
            return !"".equals(token) ? token : "" + (char)input.readUnsignedByte();
        }
    }

  /** Skips whitespace and block comments; an unclosed comment is skipped up to the limit. */
  public static void skipWhitespace(ParsableByteArray input) {
    boolean lastCharWhitespaceOrComment = true;
    while (input.bytesLeft() > 0 && lastCharWhitespaceOrComment) {
        byte[] data = input.getData();
        int position = input.getPosition();
        char charAtPosition = (char)data[position];
        if (charAtPosition == '\t' || charAtPosition == '\n' || charAtPosition == '\f' || charAtPosition == '\r' || charAtPosition == ' ') {
            input.skipBytes(1);
        } else if (position + 2 <= input.limit() && charAtPosition == '/' && (char)data[position + 1] == '*') {
            int commentEnd = input.limit();
            for (int commentPosition = position + 2; commentPosition + 1 < commentEnd; ++commentPosition) {
                if ((char)data[commentPosition] == '*' && (char)data[commentPosition + 1] == '/') {
                    commentEnd = commentPosition + 2;
                }
            }
            input.skipBytes(commentEnd - input.getPosition());
        } else {
            lastCharWhitespaceOrComment = false;
        }
    }
  }
}

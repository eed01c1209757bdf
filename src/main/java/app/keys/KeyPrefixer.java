package app.keys;

import java.util.regex.Pattern;

/**
 * Adds a prefix to keys. The original keys have a form: letters or digits.
 */
public final class KeyPrefixer {
  public static final Pattern KEY_PATTERN = Pattern.compile("^[\\p{L}\\p{N}]+$");

  /*
  Prefixed keys have the form <PREFIX>_<ORIGINAL KEY>.
   */
  public final String prefix;

  /*
  Underscore is automatically attached to this prefix.
   */
  public KeyPrefixer(String prefix) {
    // A null prefix throws NullPointerException here.
    this.prefix = prefix.concat("_");
  }

  /**
   * A null key throws NullPointerException; empty or non-alphanumeric keys such as "a_b" throw
   * IllegalArgumentException. Prefix "user" with key 42 gives "user_42".
   */
  public String withPrefix(Object key) {
    final String stringKey = key.toString();
    if (KEY_PATTERN.matcher(stringKey).matches()) {
      return prefix + key;
    } else {
      throw new IllegalArgumentException("Invalid key: " + stringKey);
    }
  }
}

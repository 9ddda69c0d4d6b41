// Stand-in for Google Play services Base: com.google.android.gms.common.internal.Objects (members used).
package com.google.android.gms.common.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Equality, hashing and toString helpers. */
public final class Objects {
  private Objects() {
  }

  public static boolean equal(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  public static int hashCode(Object... objects) {
    return Arrays.hashCode(objects);
  }

  public static ToStringHelper toStringHelper(Object instance) {
    return new ToStringHelper(instance);
  }

  /** Builds "SimpleName{name=value, ...}". */
  public static final class ToStringHelper {
    private final Object instance;
    private final List<String> fields = new ArrayList<>();

    ToStringHelper(Object instance) {
      this.instance = instance;
    }

    public ToStringHelper add(String name, Object value) {
      fields.add(name + "=" + value);
      return this;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder(instance.getClass().getSimpleName()).append('{');
      for (int i = 0; i < fields.size(); i++) {
        if (i > 0) {
          sb.append(", ");
        }
        sb.append(fields.get(i));
      }
      return sb.append('}').toString();
    }
  }
}

/*
 * Captures a generic Java type at runtime along with its raw class. An anonymous subclass such as
 * new a<List<String>>(){} lets the protected constructor read the type argument from its generic
 * superclass. The package constructor and the factories a and b take a Type directly and
 * canonicalize it. equals and hashCode compare only the canonical type.
 */
package com.google.gson.p;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
  final Class<? super T> rawType;
  final Type type;
  final int hashCode;

  protected a() {
    this.type = getSuperclassTypeParameter(getClass());
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
    // The hash is cached once. equals depends only on type, so instances for the same type match
    // whatever their subclass.
    this.hashCode = this.type.hashCode();
  }

  a(Type type) {
    com.google.gson.internal.$Gson$Preconditions.checkNotNull(type);
    this.type = $Gson$Types.canonicalize(type);
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
    this.hashCode = this.type.hashCode();
  }

  public static <T> a<T> a(Class<T> type) {
    return new a<T>(type);
  }

  public static a<?> b(Type type) {
    return new a<>(type);
  }

  static Type getSuperclassTypeParameter(Class<?> subclass) {
    Type superclass = subclass.getGenericSuperclass();
    // A direct subclass that gives no type argument has a plain Class as its superclass, so there
    // is nothing to read.
    if (superclass instanceof Class)
      throw new RuntimeException("Missing type parameter.");
    ParameterizedType parameterizedType = (ParameterizedType)superclass;
    return $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
  }

  public final Class<? super T> c() {
    return this.rawType;
  }

  public final Type e() {
    return this.type;
  }

  public final boolean equals(Object o) {
    return (o instanceof a &&
      $Gson$Types.equals(this.type, ((a)o).type));
  }

  public final int hashCode() {
    return this.hashCode;
  }

  public final String toString() {
    return $Gson$Types.typeToString(this.type);
  }
}

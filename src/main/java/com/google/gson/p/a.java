package com.google.gson.p;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
  final Class<? super T> a_4;
  final Type b;
  final int c;

  /**
   * The type comes from the generic superclass, so a subclass without a type argument throws
   * "Missing type parameter.".
   */
  protected a() {
    this.b = d(getClass());
    this.a_4 = (Class<? super T>) $Gson$Types.getRawType(this.b);
    // The hash is cached once. equals depends only on b, so instances for the same type match
    // whatever their subclass.
    this.c = this.b.hashCode();
  }

  a(Type type) {
    com.google.gson.internal.$Gson$Preconditions.checkNotNull(type);
    this.b = $Gson$Types.canonicalize(type);
    this.a_4 = (Class<? super T>) $Gson$Types.getRawType(this.b);
    this.c = this.b.hashCode();
  }

  public static <T> a<T> a(Class<T> paramClass) {
    return new a<T>(paramClass);
  }

  public static a<?> b(Type paramType) {
    return new a<>(paramType);
  }

  static Type d(Class<?> paramClass) {
    Type type = paramClass.getGenericSuperclass();
    if (type instanceof Class)
      throw new RuntimeException("Missing type parameter.");
    ParameterizedType parameterizedType = (ParameterizedType)type;
    // Only the first type argument is used.
    return $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
  }

  public final Class<? super T> c() {
    return this.a_4;
  }

  public final Type e() {
    return this.b;
  }

  public final boolean equals(Object paramObject) {
    return (paramObject instanceof a &&
      $Gson$Types.equals(this.b, ((a)paramObject).b));
  }

  public final int hashCode() {
    return this.c;
  }

  public final String toString() {
    return $Gson$Types.typeToString(this.b);
  }
}

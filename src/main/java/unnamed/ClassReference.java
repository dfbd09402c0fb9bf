/*
 * Implements ClassHandle over a Java Class. simpleName derives a Kotlin-style simple name,
 * checking the class in this order: anonymous, local, array, and otherwise general. equals and
 * hashCode both go through CommonUtils2.javaObjectType, so they stay consistent with each other.
 * The static block pairs a fixed list of function interface classes with their positions.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;

public final class ClassReference implements ClassHandle {

    static {
        // The list holds 23 classes, so the positions run from 0 to 22; for each FunctionN entry,
        // the position equals N.
        Iterable functionClasses = CollectionUtilsKt.listOf(new Class[]{Dispatchable.class, Mapper.class, Function2.class, Function3.class, Invokable.class, Function5.class, Function6.class, Function7.class, Function8.class, Function9.class, Function10.class, Function11.class, Function12.class, Function13.class, Function14.class, Function15.class, Function16.class, Function17.class, Function18.class, Function19.class, Function20.class, Function21.class, Function22.class});
        ArrayList arrayList = new ArrayList<>(ListUtils.collectionSizeOrDefault(functionClasses, 10));
        int i = 0;
        for (Object obj : functionClasses) {
            int i2 = i + 1;
            // i turns negative only after int overflow; throwIndexOverflow throws, and throw null
            // ends the branch if the helper ever returns.
            if (i < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            arrayList.add(new ExportResult((Class) obj, Integer.valueOf(i)));
            i = i2;
        }
        // Turns the class-to-position pairs into a map; the map is not stored.
        CapacitiesKt.toMap(arrayList);
    }

    /**
     * Assigned from outside; simpleName calls getClass on it, so a null klass fails there with
     * NullPointerException.
     */
    public Class klass;

    @Override
    public final String simpleName() {
        Class javaClass = this.klass;
        javaClass.getClass();
        // Anonymous classes have no simple name, so null is returned.
        if (javaClass.isAnonymousClass()) {
            return null;
        }
        // For a local class, the prefix made of the enclosing method or constructor name plus '$'
        // is cut from the simple name. If there is neither, the text after the position found by
        // indexOfChar is used, or the whole name when it returns -1.
        if (javaClass.isLocalClass()) {
            String simpleName = javaClass.getSimpleName();
            Method enclosingMethod = javaClass.getEnclosingMethod();
            if (enclosingMethod != null) {
                return TextUtilsKt.substringAfter(simpleName, enclosingMethod.getName() + '$');
            }
            Constructor enclosingConstructor = javaClass.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return TextUtilsKt.substringAfter(simpleName, enclosingConstructor.getName() + '$');
            }
            int index = TextUtilsKt.indexOfChar('$', 0, 6, simpleName);
            return index == -1 ? simpleName : simpleName.substring(index + 1, simpleName.length());
        }
        // An array of primitives whose Kotlin simple name is known gives that name plus "Array";
        // every other array gives plain "Array".
        if (javaClass.isArray()) {
            Class<?> componentType = javaClass.getComponentType();
            String name = componentType.isPrimitive() ? RuntimeHelpers.kotlinSimpleName(componentType.getName()) : null;
            String strConcat = name != null ? name.concat("Array") : null;
            return strConcat == null ? "Array" : strConcat;
        }
        // Non-array classes use the Kotlin simple name when RuntimeHelpers knows one, and the Java
        // simple name otherwise.
        String kotlinName = RuntimeHelpers.kotlinSimpleName(javaClass.getName());
        return kotlinName == null ? javaClass.getSimpleName() : kotlinName;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassReference) && CommonUtils2.javaObjectType(this).equals(CommonUtils2.javaObjectType((ClassReference) obj));
    }

    @Override
    public final int hashCode() {
        return CommonUtils2.javaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.klass + " (Kotlin reflection is not available)";
    }
}

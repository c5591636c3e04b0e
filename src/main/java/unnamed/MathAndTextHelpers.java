/*
 * Static helpers for string building, two linear float maps, a float-int hash mix, CameraX
 * SurfaceCombination assembly and a Kotlin result check. The helpers that take a StringBuilder
 * append to the caller's builder and return its text, while the others build a new string from
 * their arguments.
 */
package unnamed;

import android.net.Uri;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;

public abstract class MathAndTextHelpers {
    /**
     * Adds two configs in argument order: first the one from configType and configSize, then the
     * one from configType2 and configSize2.
     */
    public static void addSurfaceConfigPair(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, SurfaceConfig.ConfigType configType2, SurfaceConfig.ConfigSize configSize2) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType2, configSize2));
    }

    /**
     * Subtracts f2, divides by f3, then adds f4. For example, 10, 2, 4, 1 gives 8/4+1 = 3. An f3
     * of 0 gives infinity or NaN, as float division does, rather than an exception.
     */
    public static float divideOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) / f3) + f4;
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Same shape with multiplication: 10, 2, 4, 1 gives 8*4+1 = 33.
     */
    public static float multiplyOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * Float.hashCode is the float's bit pattern as an int, so 0.0f gives (0+i)*i2. The sum and the
     * product wrap on int overflow.
     */
    public static int combineHash(float f, int i, int i2) {
        return (Float.hashCode(f) + i) * i2;
    }

    /**
     * Adds the config to surfaceCombination and puts surfaceCombination2 into the list. It then
     * returns a new empty SurfaceCombination for the caller to fill next.
     */
    public static SurfaceCombination addSurfaceConfigAndNext(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, ArrayList arrayList, SurfaceCombination surfaceCombination2) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        arrayList.add(surfaceCombination2);
        return new SurfaceCombination();
    }

    public static SurfaceCombination addCombinationAndNext(ArrayList arrayList, SurfaceCombination surfaceCombination) {
        arrayList.add(surfaceCombination);
        return new SurfaceCombination();
    }

    /**
     * Counts from the end: i=1 returns the last element and i=size the first. An i of 0 or greater
     * than size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int i, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - i);
    }

    public static String appendInt(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    /**
     * insertInt(5, "a", "b") gives "a5b". A null str throws NullPointerException in the
     * StringBuilder constructor, whereas concat turns null into "null".
     */
    public static String insertInt(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    /**
     * Appends to the caller's builder, so its contents grow across calls, and the return value is
     * the whole accumulated text, not only the appended part.
     */
    public static String appendLongAndString(long l, String str, StringBuilder sb) {
        sb.append(l);
        sb.append(str);
        return sb.toString();
    }

    public static String appendUri(Uri uri, String str) {
        return new StringBuilder(str).append(uri).toString();
    }

    public static String buildPair(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String buildTriple(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String buildFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static String appendFloatAndChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendObjectAndString(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendBooleanAndChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder builderWithTwoInts(int i, String str, int i2, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder builderWithInt(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder builderOf(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder builderOfPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder builderOfTriple(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * The int goes between str3 and str4: ("a","b","c","d",7) builds "abc7d".
     */
    public static StringBuilder builderWithTrailingInt(String str, String str2, String str3, String str4, int i) {
        return new StringBuilder(str).append(str2).append(str3).append(i).append(str4);
    }

    public static StringBuilder builderOfFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * throwOnFailure rethrows the exception held by a failed Kotlin Result. Otherwise a new
     * KotlinNothingValueException is returned for the caller to throw.
     */
    public static KotlinNothingValueException nothingValueAfterCheck(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new KotlinNothingValueException();
    }
}

/*
 * Rotates hue by appending a rotation matrix to a ColorMatrix, keeping perceived brightness
 * through the luminance weights 0.213, 0.715 and 0.072.
 */
package com.evlatro.games.shoot.libs;

import android.graphics.ColorMatrix;

public class ColorEffectLib {

    public static void adjustHue(ColorMatrix cm, float value) {
        // Degrees are clamped to -180..180 and converted to radians: 90 gives pi/2, so cos is 0
        // and sin is 1.
        value = cleanValue(value, 180f) / 180f * (float) Math.PI;
        if (value != 0) {
            float cosVal = (float) Math.cos(value);
            float sinVal = (float) Math.sin(value);
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;
            float[] mat = new float[] {
                lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal
                        * (1 - lumB), 0, 0, lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB
                        + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0, lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG)
                        + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1
            };
            // postConcat applies the rotation after whatever cm already does; a zero angle leaves
            // cm untouched.
            cm.postConcat(new ColorMatrix(mat));
        }
    }

    private static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }
}

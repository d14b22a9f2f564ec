/*
 * Computes a square placement inside a token's texture rectangle, as a scale and a corner. centerX
 * and centerY hold the square's minimum u and v corner, not its centre. layout picks the rule by
 * the token's label: CENTER fits the largest centred square, and SLIDER shrinks it to 70% and
 * moves it over time t. Any other label leaves the fields as they were.
 */
package atlas.model;

import app.util.ErrorReporter;

public class TokenPlacer {
    public float scaleX = 1.0f, scaleY = 1.0f;
    public float centerX = 0.0f, centerY = 0.0f;

    public void layoutCenter(Token token) {
        double centerU = (token.u0 + token.u1)/2.0;
        double centerV = (token.v0 + token.v1)/2.0;
        double width = token.u1 - token.u0;
        double height = token.v1 - token.v0;
        double side = Math.min(width, height);

        // The shorter side is negative only when u1 < u0 or v1 < v0 in the token.
        if (side < 0.0f) ErrorReporter.fail();

        scaleX = scaleY = (float) side;
        centerX = (float) (centerU - side/2.0f);
        centerY = (float) (centerV - side/2.0f);
    }

    public void layout(Token token, double t) {
        switch (token.label) {
        case "CENTER":
            layoutCenter(token);
            break;
        case "SLIDER":
            layoutSlider(token, t);
            break;
        }
    }

    public void layoutSlider(Token token, double t) {
        final float u0 = token.u0;
        final float u1 = token.u1;
        final float v0 = token.v0;
        final float v1 = token.v1;
        final double width = u1 - u0;
        final double height = v1 - v0;
        final double side = Math.min(width, height);

        // sin(4*pi*t) and sin(6*pi*t)
        final double offsetU = Math.sin(12.566370614359172 * t);
        final double offsetV = Math.sin(18.84955592153876 * t);

        final double reduceScale = 0.7;
        final double scale = side * reduceScale;
        scaleX = scaleY = (float) scale;
        
        centerX = (float)((u0 + u1)/2.0 - scale/2.0);
        centerY = (float)((v0 + v1)/2.0 - scale/2.0);

        final double fractionSlide = .15;
        centerX = (float) (centerX + offsetU * fractionSlide * side);
        centerY = (float) (centerY + offsetV * fractionSlide * side);
    }
}

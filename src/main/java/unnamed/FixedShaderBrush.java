/*
 * Brush that returns the same shader it was built with from every createShader call, whatever size
 * is passed.
 */
package unnamed;

import android.graphics.Shader;

public final class FixedShaderBrush extends ShaderBrush {
    public final Shader shader;

    public FixedShaderBrush(Shader shader) {
        this.shader = shader;
    }

    @Override
    public final Shader createShader(long size) {
        return this.shader;
    }
}

package unnamed;

import android.graphics.Shader;

/**
 * A brush that always yields the same shader, whatever size is requested.
 */
public final class FixedShaderBrush extends pb1 {
    public final Shader shader;

    public FixedShaderBrush(Shader shader) {
        this.shader = shader;
    }

    @Override
    public final Shader b(long size) {
        return this.shader;
    }
}

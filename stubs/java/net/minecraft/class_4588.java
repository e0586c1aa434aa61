// Stand-in for Minecraft's VertexConsumer (class_4588): records each vertex's position and UV.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public final class class_4588 {
    public final List<Vertex> vertices = new ArrayList<>();

    /** A vertex as drawn: its position after the pose, and its UV. */
    public static final class Vertex {
        public Vector3f pos;
        public float u;
        public float v;
    }

    private Vertex last() {
        return vertices.get(vertices.size() - 1);
    }

    public class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
        var vertex = new Vertex();
        vertex.pos = pose.position().transformPosition(new Vector3f(x, y, z));
        vertices.add(vertex);
        return this;
    }

    /**
     * Colour, overlay, light and normal are discarded here; Minecraft's buffers store them with
     * the vertex.
     */
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        last().u = u;
        last().v = v;
        return this;
    }

    public class_4588 method_22922(int overlay) {
        return this;
    }

    public class_4588 method_60803(int light) {
        return this;
    }

    public class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
        return this;
    }
}

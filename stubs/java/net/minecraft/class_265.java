// Stand-in for Minecraft's VoxelShape (class_265): its boxes in block units.
package net.minecraft;

import java.util.List;

public record class_265(List<double[]> boxes) {
}

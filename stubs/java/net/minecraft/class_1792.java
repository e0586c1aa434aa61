// Stand-in for Minecraft's Item (class_1792).
package net.minecraft;

public class class_1792 implements class_1935 {
    public class_1792(class_1793 settings) {
    }

    public static class class_1793 {
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_6880<class_1792> method_40131() {
        return new class_6880<>(this);
    }

    public class_2561 method_7848() {
        // A block item is named by its block's key, any other item by its own.
        var id = this instanceof class_1747 item ? class_7923.field_41175.method_10221(item.method_7711()) : class_7923.field_41178.method_10221(this);
        return class_2561.method_43471((this instanceof class_1747 ? "block." : "item.") + id.namespace() + "." + id.path());
    }

    public class_2561 method_7864(class_1799 stack) {
        return method_7848();
    }
}

/*
 * Wraps a Java class as a LessonCardState; equality and hash use only that class, the second
 * constructor argument is ignored, and toString adds a note that Kotlin reflection is not
 * available.
 */
package app.reflect;

public final class ClassReference implements LessonCardState {
    public final Class jClass;

    public ClassReference(Class cls, String str) {
        Intrinsics.checkNotNullParameter(cls, "jClass");
        this.jClass = cls;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and any other type compare unequal.
        if (obj instanceof ClassReference) {
            return Intrinsics.areEqual(this.jClass, ((ClassReference) obj).jClass);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}

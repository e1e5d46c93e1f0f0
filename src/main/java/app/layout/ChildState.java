/*
 * Plain mutable holder of per-child layout values, with no behavior of its own.
 */
package app.layout;

public final class ChildState {
    public boolean expanded;
    public int mainSize;
    public int crossSize;
    public int order;
    public float weight;
}

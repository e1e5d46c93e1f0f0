package functions;

/** Receives one value, for example each item of a stream it is subscribed to. */
public interface Action {
    void accept(Object value);
}

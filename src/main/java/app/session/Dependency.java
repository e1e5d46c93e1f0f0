/*
 * Pairs a Mutex with an optional Subscriber, which starts as null and can be set after
 * construction. Equality and hashing use both fields, with a null subscriber hashing as 0, so
 * assigning a subscriber changes both the hash and which instances this one equals.
 */
package app.session;

import app.reflect.Intrinsics;

import app.sync.Mutex;

import app.subscription.Subscriber;

public final class Dependency {
    public final Mutex mutex;

    public Subscriber subscriber;

    public Dependency(Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency other = (Dependency) obj;
        if (!this.mutex.equals(other.mutex)) {
            return false;
        }
        // Null-safe comparison, since subscriber may be null.
        if (!Intrinsics.areEqual(this.subscriber, other.subscriber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.mutex.hashCode() * 31;
        Subscriber subscriber = this.subscriber;
        return hashCode + (subscriber == null ? 0 : subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}

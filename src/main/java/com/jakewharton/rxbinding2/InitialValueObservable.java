package com.jakewharton.rxbinding2;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * An {@link Observable} which emits its current value to every new observer before any further items.
 */
public abstract class InitialValueObservable<T> extends Observable<T> {

    /**
     * The observer is attached to the source first, and only then is the current value read and
     * delivered to it.
     */
    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        subscribeListener(observer);
        observer.onNext(getInitialValue());
    }

    /**
     * Subscribes the specified {@link Observer} to the underlying source.
     */
    protected abstract void subscribeListener(Observer<? super T> observer);

    /**
     * Synchronously return the value at the moment this method is called.
     */
    protected abstract T getInitialValue();

    /**
     * Return an {@link Observable} which subscribes without emitting the current value first.
     */
    public final Observable<T> skipInitialValue() {
        // Each call returns a new wrapper whose subscribers receive only items from the source,
        // never the current value.
        return new Skipped();
    }

    private final class Skipped extends Observable<T> {

        @Override
        protected void subscribeActual(Observer<? super T> observer) {
            subscribeListener(observer);
        }
    }
}

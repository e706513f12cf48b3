// Stand-in for the dependency-injection memoising provider (outside code).
package x9;

import javax.inject.Provider;

public class a_2 implements Provider {
    private final Provider delegate;
    private Object instance;
    private boolean created;

    private a_2(Provider delegate) {
        this.delegate = delegate;
    }

    /** Wraps a provider so that it creates its value once and returns it on every later get(). */
    public static Provider a(Provider provider) {
        if (provider instanceof a_2) {
            return provider;
        }
        return new a_2(provider);
    }

    @Override
    public synchronized Object get() {
        if (!created) {
            instance = delegate.get();
            created = true;
        }
        return instance;
    }
}

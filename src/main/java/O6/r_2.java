package O6;

import com.google.firebase.inject.Provider;

import ml.vision.TransportProvider;

import transport.TransportFactory;

/** ml.vision.TransportProvider under its other name: index picks the transport's encoding. */
public final class r_2 implements Provider {
    public final TransportProvider provider;

    public r_2(TransportFactory factory, int index) {
        this.provider = new TransportProvider(factory, index);
    }

    @Override
    public Object get() {
        return provider.get();
    }
}

/*
 * Supplies a transport from the held TransportFactory on each get call, always under the name
 * "FIREBASE_ML_SDK". The index picks the encoding and the payload transformer. Indexes 0, 2, 4 and
 * 6 use json, and 1, 3 and 5 use proto. Consecutive pairs cover the ComponentFactory vision
 * branch, then core, support and errors. Any index outside 0 to 6, negatives included, takes the
 * errors proto branch.
 */
package ml.vision;

import app.core3.CoreTransformer;

import app.flutter.support.SupportTransformer;

import app.ui.errors.ErrorsTransformer;

import com.google.firebase.inject.Provider;

import encoding.Encoding;

import converters.Converter;

import mlkit.Transformer;

import transport.TransportFactory;

public final class TransportProvider implements Provider {
    public final int index;
    public final TransportFactory factory;

    public TransportProvider(TransportFactory transportFactory, int index) {
        this.index = index;
        this.factory = transportFactory;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                // Each call builds a new transformer here, as do the core and errors branches.
                return this.factory.getTransport("FIREBASE_ML_SDK", new Encoding("json"), new Converter(14));
            case 1:
                Encoding encoding = new Encoding("proto");
                Transformer transformer = new Transformer(13);
                return this.factory.getTransport("FIREBASE_ML_SDK", encoding, transformer);
            case 2:
                return this.factory.getTransport("FIREBASE_ML_SDK", new Encoding("json"), new CoreTransformer(3));
            case 3:
                Encoding coreEncoding = new Encoding("proto");
                CoreTransformer coreTransformer = new CoreTransformer(2);
                return this.factory.getTransport("FIREBASE_ML_SDK", coreEncoding, coreTransformer);
            case 4:
                // The support branches reuse the shared static SupportTransformer instances
                // instead of building new ones.
                return this.factory.getTransport("FIREBASE_ML_SDK", new Encoding("json"), SupportTransformer.jsonInstance);
            case 5:
                Encoding supportEncoding = new Encoding("proto");
                SupportTransformer supportTransformer = SupportTransformer.protoInstance;
                return this.factory.getTransport("FIREBASE_ML_SDK", supportEncoding, supportTransformer);
            case 6:
                return this.factory.getTransport("FIREBASE_ML_SDK", new Encoding("json"), new ErrorsTransformer(3));
            default:
                Encoding errorsEncoding = new Encoding("proto");
                ErrorsTransformer errorsTransformer = new ErrorsTransformer(2);
                return this.factory.getTransport("FIREBASE_ML_SDK", errorsEncoding, errorsTransformer);
        }
    }
}

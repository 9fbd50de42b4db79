package crypto.keyset;

public interface Listener {
}

package client;

/** The client that requests run against. */
public interface Client {
}

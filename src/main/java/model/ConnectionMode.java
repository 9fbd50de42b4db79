package model;

/** How a session connects; parcels carry it by name. */
public enum ConnectionMode {
}

package migration

/** A database migration from startVersion to endVersion (Room's own). */
typealias Migration = androidx.room.migration.Migration

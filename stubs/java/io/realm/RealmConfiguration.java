// Stand-in for Realm's RealmConfiguration (io.realm), which runs only on a phone: Realm's in-memory
// stand-in has no file and no schema, so a configuration carries no settings.
package io.realm;

public class RealmConfiguration {
    private RealmConfiguration() {
    }

    public static class Builder {
        /**
         * No check here; Realm's Builder() throws IllegalStateException unless Realm.init ran
         * first.
         */
        public Builder() {
        }

        /**
         * Nothing to do: objects kept in memory never need a migration.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}

package migrations;

import l0.a_2;

import n0.b_2;

public class CreateSitesIdIndex extends a_2 {

    public CreateSitesIdIndex(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // The index is not unique, so `sites` may still hold duplicate `id` values.
        database.j("CREATE INDEX IF NOT EXISTS `index_sites_id` ON `sites` (`id`)");
    }
}

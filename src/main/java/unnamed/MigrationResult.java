/*
 * What ProotLinkMigrator.migrate ended with: too little space (NotEnoughSpaceException) or the links
 * it turned into files (MigrationSuccess).
 */
package unnamed;

public interface MigrationResult {
}

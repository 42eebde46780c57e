/*
 * Where the pet's packs are read from: findFunction gives, for a pack id, the function that opens a
 * file of that pack by name (null when it is missing), as loadPack uses.
 */
package unnamed;

public final class PackSources {
    public final UnaryFunction findFunction(String packId) {
        return name -> PetOverlayController.openAsset(packId, (String) name);
    }
}

/*
 * Whether work begun under a PhoneChannelHandler generation still belongs to the current engine
 * attachment (merged lambdas; kind 0 for prompts, 1 for the self-check): the engine is attached and
 * the captured generation token is the current one.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class GenerationCheck implements Function0 {
    public final PhoneChannelHandler owner;
    public final Object token;
    public final int kind;

    public GenerationCheck(PhoneChannelHandler owner, Object token, int kind) {
        this.owner = owner;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return owner.engineAttached && owner.generationToken == token;
    }
}

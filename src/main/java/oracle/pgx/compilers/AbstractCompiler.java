/*
 * Base for compilers that keeps the configuration given at construction and matches a requested
 * language by identity against the subclass's getLanguage result.
 */
package oracle.pgx.compilers;

import oracle.pgx.common.AbstractPlugin;
import oracle.pgx.config.PgxConfig;

public abstract class AbstractCompiler<T extends Compilation<?>> extends AbstractPlugin implements PgxCompiler<T> {

    private final PgxConfig pgxConfig;

    public AbstractCompiler(PgxConfig pgxConfig) {
        this.pgxConfig = pgxConfig;
    }

    @Override
    public final PgxConfig getPgxConfig() {
        return pgxConfig;
    }

    @Override
    public final boolean matches(Language type) {
        return getLanguage() == type;
    }
}

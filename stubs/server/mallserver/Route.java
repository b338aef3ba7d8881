// Stand-in for the mall's backend, used by tests and the start example: one path's handler.
package mallserver;

/**
 * Serves one path. What it returns becomes {@code data.response} of a code 200 reply; it ends
 * with code 500 or 600 by throwing {@link Call#fail(String)} or through {@link Call#user()}.
 */
public interface Route {
    Object serve(Call call);
}

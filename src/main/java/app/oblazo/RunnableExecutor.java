/*
 * Hands a Runnable to an implementer that decides where it runs.
 */
package app.oblazo;

public interface RunnableExecutor {
    void post(Runnable runnable);
}

/*
 * Carries no fields; an instance signals only through its type.
 */
package been.eventbus;

public class RelationClean {
    public RelationClean() {
    }
}

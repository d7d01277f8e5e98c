package app.service3;

/**
 * What a ServiceResolver resolves a class to. Nothing in the tree reads it yet, so it carries no
 * members of its own.
 */
public class ExpressData {
}

package records

/**
 * The container a declaration owner (app.declarations.DeclarationOwner) wraps. No caller reads a
 * member of it, so it holds none.
 */
class NotiRecord

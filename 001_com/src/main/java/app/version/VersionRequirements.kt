package app.version

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

public class VersionRequirements private constructor(private val requirements: List<ProtoBuf.VersionRequirement>) {

    /**
     * Returns null when id is negative or past the end of the table, so every lookup on EMPTY
     * yields null.
     */
    public fun getRequirement(id: Int): ProtoBuf.VersionRequirement? =
        requirements.getOrNull(id)

    companion object {
        // Shared instance that create returns for any table with zero requirements.
        public val EMPTY: VersionRequirements =
            VersionRequirements(emptyList())

        /**
         * Creates the version requirements table from the given table proto.
         * If the table is empty, this method returns [VersionRequirements.EMPTY].
         */
        public fun create(table: ProtoBuf.VersionRequirementTable): VersionRequirements =
            if (table.requirementCount == 0) EMPTY else VersionRequirements(table.requirementList)
    }
}

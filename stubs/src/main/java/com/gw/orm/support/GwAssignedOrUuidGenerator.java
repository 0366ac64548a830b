/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.orm.support;

import java.io.Serializable;
import java.util.UUID;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.IdentifierGenerator;

/** Keeps the id an entity was given; an entity saved without one gets a new UUID. */
public class GwAssignedOrUuidGenerator implements IdentifierGenerator {
    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) {
        Object id = GwEntityIds.idOf(object);
        return id != null ? (Serializable) id : UUID.randomUUID().toString();
    }
}

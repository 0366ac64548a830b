/*
 * Supplies Hibernate entity IDs by calling the stored procedure DT_GETNEXTVALUE. Hibernate calls
 * configure first, which stores the table and field values from the generator's mapping
 * properties. Each generate call passes them to the procedure and returns its fifth, output
 * parameter as a Long. SQL errors are logged and rethrown as HibernateException.
 */
package com.garralin.landteam.landcloud.common.util.orm;

import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.type.Type;

public class CustomIDGenerator implements IdentifierGenerator, Configurable {
    GiLoger logger= GwLoger.getLoger(CustomIDGenerator.class);
    String table;
    String field;
    @Override
    public void configure(Type type, Properties properties, ServiceRegistry serviceRegistry) throws MappingException {
        // A property that is absent leaves the field null, and null is then sent to the procedure.
        this.table = (String) properties.get("table");
        this.field = (String) properties.get("field");
    }

    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {

        // Runs on the session's own connection, so the call joins the current transaction;
        // try-with-resources closes only the statement.
        try (CallableStatement callableStatement =  session.connection().prepareCall("{call DT_GETNEXTVALUE(?,?,?,?,?)}")) {
            callableStatement.setString(1,table);
            callableStatement.setString(2,field);
            // The third and fourth arguments are the same constants on every call.
            callableStatement.setInt(3,10000);
            callableStatement.setInt(4,1);
            callableStatement.registerOutParameter(5, Types.INTEGER);
            callableStatement.execute();
            int id = callableStatement.getInt(5);
            // The int widens to long so the returned Serializable is a Long; an SQL NULL output
            // reads as 0 through getInt.
            return (long) id;
        } catch (SQLException e) {
            logger.error("调用存储过程出错",e);
            throw new HibernateException("无法调用存储过程生成主键");
        }

    }
}

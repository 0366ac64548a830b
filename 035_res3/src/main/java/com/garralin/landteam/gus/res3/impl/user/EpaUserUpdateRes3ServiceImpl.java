/*
 * Updates a user's active state and passwords by passing each request straight to the user subject
 * service, inside a transaction that is rolled back on any Exception. The only conversion is
 * turning the state enum into its integer value.
 */
package com.garralin.landteam.gus.res3.impl.user;

import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserUpdateRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.em.EpaUserStateActiveRes3Em;
import com.garralin.landteam.gus.servface.user.EpaUserSubjectService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional(rollbackFor = Exception.class)
public class EpaUserUpdateRes3ServiceImpl implements EpaUserUpdateRes3Service {


    @Autowired
    private EpaUserSubjectService epaUserSubjectService;

    @Override
    public void updateStateActive(String userId, EpaUserStateActiveRes3Em subjectUserStateActiveEm) {
        // The service takes the state as an Integer, so the enum is reduced to its value() before
        // the call.
        Integer state = subjectUserStateActiveEm.value();
        epaUserSubjectService.updateStateActive(userId, state);
    }

    @Override
    public void updatePassword(String userId, String password) {
        // Plain and encrypted password updates go to separate service methods; this class does no
        // hashing itself.
        epaUserSubjectService.updatePassword(userId, password);
    }

    @Override
    public void updateEncryptionPassword(String userId, String encryptionPassword) {
        epaUserSubjectService.updateEncryptionPassword(userId, encryptionPassword);
    }

}

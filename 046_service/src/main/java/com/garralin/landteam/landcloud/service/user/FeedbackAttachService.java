/*
 * Stores and lists user feedback attachments through FeedbackAttachRepository; adding builds a new
 * entity from a URL and a feedback id, and listing returns the repository's query result for that
 * id.
 */
package com.garralin.landteam.landcloud.service.user;

import com.garralin.landteam.landcloud.core.model.user.entity.FeedbackAttach;
import com.garralin.landteam.landcloud.core.repository.user.FeedbackAttachRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FeedbackAttachService {

    @Autowired
    private FeedbackAttachRepository feedbackAttachRepository;

    public void addAttachByFeedbackId(String url, Integer feedbackId){
        FeedbackAttach feedbackAttach = new FeedbackAttach();
        feedbackAttach.setAttachUrl(url);
        feedbackAttach.setFeedbackId(feedbackId);
        // Every attachment saved here gets type 1, since this method offers no way to set another
        // type.
        feedbackAttach.setAttachType(1);
        feedbackAttachRepository.save(feedbackAttach);
    }

    public List<FeedbackAttach> getAttachsByFeedbackId(Integer feedbackId){
        return feedbackAttachRepository.getAttachsByFeedbackId(feedbackId);
    }
}

/*
 * A thin Spring service that passes bookmark saves, per-user listing and deletion by id straight
 * to the repository. It adds no checks or transformation of its own, so the repository alone
 * decides how each call behaves.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.onemap.model.entity.BrowseBookMark;
import com.garralin.landteam.onemap.repository.BrowseBookMarkRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BrowseBookMarkService {

	@Autowired
	BrowseBookMarkRepository browseBookMarkRep;
	
	public void save(BrowseBookMark bookMark) {
		browseBookMarkRep.save(bookMark);
	}
	
	public List<BrowseBookMark> list(String userId) {
		return browseBookMarkRep.list(userId);
	}
	
	public void delete(String id) {
		browseBookMarkRep.deleteById(id);
	}
}

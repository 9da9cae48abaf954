/*
 * Combines a local home-top store with the adoption requester: adoptPet forwards its arguments
 * unchanged to AdoptPetRequester, and getPets returns the top task items held by
 * HomeTopLocalRepository. Each repository instance creates its own pair of collaborators.
 */
package app.pet.hometop;

import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.home.top.HomeTopLocalRepository;

import app.http.callback.Callback;

import app.pet.task.TopTaskItem;

import java.util.ArrayList;

public final class TalnoLinRepository {

    public final HomeTopLocalRepository localRepository;
    public final AdoptPetRequester adoptRequester;

    public TalnoLinRepository() {
        this.localRepository = new HomeTopLocalRepository();
        this.adoptRequester = new AdoptPetRequester();
    }

    public final void adoptPet(String petId, String nickName, Callback<AdoptedPetBean> callback) {
        this.adoptRequester.requestAdoptPet(petId, nickName, callback);
    }

    public final ArrayList<TopTaskItem> getPets() {
        return localRepository.getTopTasks();
    }
}

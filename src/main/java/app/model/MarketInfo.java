/*
 * Immutable bundle describing a market context: a SolnoToDTO, its region, a territory Token, and
 * the distributors and routes, all supplied at construction.
 */
package app.model;

import app.model2.LinkedGroupRecord;
import app.model2.Record;
import app.model2.Token;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SolnoToDTO;

import java.util.List;

public class MarketInfo {
    private final SolnoToDTO solnoTo;
    private final LinkedGroupRecord region;
    private final Token territory;
    private final List<DistributorDTO> distributors;
    private final List<Record> routes;

    public MarketInfo(SolnoToDTO solnoTo, LinkedGroupRecord region, Token territory,
                      List<DistributorDTO> distributors, List<Record> routes) {
        this.solnoTo = solnoTo;
        this.region = region;
        this.territory = territory;
        // The lists are stored as passed, not copied. The final fields fix only the references, so
        // changes to the caller's lists stay visible through the getters.
        this.distributors = distributors;
        this.routes = routes;
    }

    public List<DistributorDTO> getDistributors() {
        return distributors;
    }

    public LinkedGroupRecord getRegion() {
        return region;
    }

    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    public List<Record> getRoutes() {
        return routes;
    }

    public Token getTerritory() {
        return territory;
    }
}

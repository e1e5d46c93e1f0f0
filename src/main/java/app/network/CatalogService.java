package app.network;

/**
 * The network state service that Koin hands out and App starts up: CellularMonitor, which callers
 * cast it to for getCurrentState and observeStateDelayed.
 */
public interface CatalogService {
}

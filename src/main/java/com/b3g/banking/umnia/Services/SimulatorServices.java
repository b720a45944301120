/*
 * Declares two POST calls that send the same SimulatorModel body and return the same simulator
 * view model. Because they differ only in path, one model instance can feed either simulation.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseSimulatorViewModel;
import com.b3g.banking.umnia.Models.SimulatorModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SimulatorServices {

    @POST("Simulator/SimulationAuto")
    Call<B3GResponseSimulatorViewModel>simulationAuto(@Body SimulatorModel simulatorModel, @Header("Authorization")String token);

    @POST("Simulator/SimulationImmo")
    Call<B3GResponseSimulatorViewModel>simulationImmo(@Body SimulatorModel simulatorModel, @Header("Authorization")String token);

}

/*
 * Declares POST calls under ticket that read tickets and the category, priority and state lists,
 * and that add a ticket. The four read calls send no body, only the token header.
 */
package com.b3g.banking.umnia.Services;

import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseListTicketCategoryViewModel;
import com.b3g.banking.umnia.Models.B3GResponseListTicketPriorityViewModel;
import com.b3g.banking.umnia.Models.B3GResponseListTicketStateViewModel;
import com.b3g.banking.umnia.Models.B3GResponseListTicketViewModel;
import com.b3g.banking.umnia.Models.TicketModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TicketServices {

    @POST("ticket/GetTicket")
    Call<B3GResponseListTicketViewModel> getTicket(@Header("Authorization") String token);

    @POST("ticket/GetTicketCategory")
    Call<B3GResponseListTicketCategoryViewModel> getTicketCategory(@Header("Authorization") String token);

    @POST("ticket/GetTicketPriority")
    Call<B3GResponseListTicketPriorityViewModel> getTicketPriority(@Header("Authorization") String token);

    @POST("ticket/GetTicketState")
    Call<B3GResponseListTicketStateViewModel> getTicketState(@Header("Authorization") String token);

    /**
     * Overloads getTicketCategory by parameter list. The version taking a TicketModel body posts
     * to AddTicket and returns a boolean wrapper, so Java picks the endpoint from the argument
     * types.
     */
    @POST("ticket/AddTicket")
    Call<B3GResponseBoolean> getTicketCategory(@Body TicketModel ticketModel, @Header("Authorization")String token);

}
